/*
 * Response holding sss, apollo and error strings; toString prints sss and apollo but leaves error
 * out.
 */
package fenbevia.co.in.sensephone.model;

public class SelfHostResponse {
    public String sss;
    public String apollo;
    public String error;

    @Override
    public String toString() {
        return "SelfHostResponse{" +
                "sss='" + sss + '\'' +
                ", apollo='" + apollo + '\'' +
                '}';
    }
}
