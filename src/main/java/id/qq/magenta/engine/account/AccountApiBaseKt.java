/*
 * Defines one constant, the base address string for the account API.
 */
package id.qq.magenta.engine.account;

public final class AccountApiBaseKt {
    public static final String ACCOUNT_API_BASE = AccountHttpKt.getACCOUNT_API_BASE();
}
