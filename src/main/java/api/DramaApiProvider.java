package api;

/**
 * Where the data models get their DramaApi.
 */
public class DramaApiProvider {

    public static DramaApi getApi() {
        return DramaApi.getInstance();
    }
}
