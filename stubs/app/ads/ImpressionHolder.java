// Stands in for the Mobile Ads SDK's provider module whose data holds the impression.
package app.ads;

public class ImpressionHolder {
    public ImpressionHolder data;
    public Impression impression;
}
