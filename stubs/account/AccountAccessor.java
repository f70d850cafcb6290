// Stands in for Play services' IAccountAccessor.
package account;

public interface AccountAccessor {
}
