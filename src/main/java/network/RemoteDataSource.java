package network;

/**
 * The REST facade (getApi() / getService()). Members are added as their callers join the build.
 */
public final class RemoteDataSource {
    private RemoteDataSource() {
    }
}
