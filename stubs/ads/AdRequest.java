package ads;

/** Stand-in for Mobile Ads' AdRequest and AdRequest.Builder: a request with no options. */
public class AdRequest {
    public AdRequest(Builder builder) {
    }

    public static class Builder {
    }
}
