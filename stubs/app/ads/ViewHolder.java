// Stands in for the Mobile Ads SDK's provider module whose data holds the view.
package app.ads;

public class ViewHolder {
    public ViewHolder data;
    public View view;
}
