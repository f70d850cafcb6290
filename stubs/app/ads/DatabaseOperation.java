// Stands in for the Mobile Ads SDK's database operation.
package app.ads;

public interface DatabaseOperation {
    Object execute(Object database);
}
