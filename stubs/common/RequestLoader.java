// Stands in for the Mobile Ads SDK's ad request loader.
package common;

public interface RequestLoader<C, A> {
}
