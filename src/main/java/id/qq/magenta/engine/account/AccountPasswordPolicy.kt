/*
 * Defines the password rule shown to users and its check: length first, then one pass that flags
 * each required character class.
 */
package id.qq.magenta.engine.account

/** Human-readable account password requirement. */
const val ACCOUNT_PASSWORD_HINT =
    "10–12 characters with uppercase, lowercase, a number and a symbol (# . - _ @)."

/**
 * Account password policy: 10–12 chars, must contain ≥1 uppercase,
 * ≥1 lowercase, ≥1 digit, and ≥1 symbol from `# . - _ @` — and nothing outside
 * that rule (whitespace, control chars, and any other symbol are all invalid).
 */
fun accountPasswordValid(password: String): Boolean {
    if (password.length !in 10..12) return false
    var hasUpper = false
    var hasLower = false
    var hasDigit = false
    var hasSymbol = false
    // Any character outside the listed classes rejects at once. "Abcdefgh1#" passes with 10 chars
    // and all four classes, while "Abcdefghi1" fails for lacking a symbol.
    for (c in password) {
        when {
            c in 'A'..'Z' -> hasUpper = true
            c in 'a'..'z' -> hasLower = true
            c in '0'..'9' -> hasDigit = true
            c == '#' || c == '.' || c == '-' || c == '_' || c == '@' -> hasSymbol = true
            else -> return false // whitespace, control chars, or any disallowed symbol
        }
    }
    return hasUpper && hasLower && hasDigit && hasSymbol
}
