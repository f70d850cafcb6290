// Stands in for a Mobile Ads SDK file store.
package app.ads;

public class FileStore {
}
