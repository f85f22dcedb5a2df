package fenbevia.co.in.sensephone.model;

import pf.f_2;

public class AppReview {
    @f_2("r")
    public float rating;
    @f_2("f")
    public String feedback;
    @f_2("ts")
    public long timestamp;
}
