// Stands in for the Mobile Ads SDK's request component of an ad format.
package common;

public interface RequestComponent<A> {
}
