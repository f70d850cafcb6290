// Stands in for the options type of a Play services internal API.
package account;

public class ServiceOptions {
}
