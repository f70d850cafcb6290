// Stands in for the Mobile Ads SDK's result builder.
package s4;

public class ResultData {
    public Object build() {
        return null;
    }
}
