// Stands in for the Mobile Ads SDK's provider module whose data holds the click.
package app.ads;

public class ClickHolder {
    public ClickHolder data;
    public Click click;
}
