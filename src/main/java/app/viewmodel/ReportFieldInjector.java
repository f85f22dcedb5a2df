/*
 * Static setter storing the given AudioRecorder in a LoginViewModel's loginDataRepo field.
 */
package app.viewmodel;

import app.media.AudioRecorder;

public final class ReportFieldInjector {
    public static void setManager(LoginViewModel instance, AudioRecorder manager){
        instance.loginDataRepo = manager;
    }
}
