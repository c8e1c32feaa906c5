/*
 * Renders the Account part of settings as a collapsible card driven by an AccountStore. The top
 * composable keeps its own expanded flag and, when open, picks the logged-in or logged-out body
 * from accountStore.loggedIn. Both bodies read store fields (npm, syncing, statusError,
 * lastSyncedAt, busy) to choose text and button states, and pass clicks on to syncNow, logout,
 * login or register. Login and register take a callback through which the store returns an error
 * message, which the form keeps in its own state. AccountButton is the pill button both bodies
 * share.
 */
package id.qq.magenta.ui.profile

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.AccountCircle
import androidx.compose.material.icons.rounded.KeyboardArrowDown
import androidx.compose.material.icons.rounded.KeyboardArrowUp
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import id.qq.magenta.R
import id.qq.magenta.engine.account.AccountStore
import id.qq.magenta.engine.account.accountPasswordValid
import id.qq.magenta.ui.theme.magentaGrey
import id.qq.magenta.ui.theme.magentaInk
import id.qq.magenta.ui.theme.magentaOnInk

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Settings → "Account": log in with an NPM to save and sync data.
 * The card is expandable; a logged-in user sees the last-sync status
 * + "Sync now" + "Log out", a logged-out user sees the login form.
 */
@Composable
fun AccountSettingsSection(accountStore: AccountStore) {
    // The card starts collapsed, and this flag lives only while the section stays in composition
    // because it uses remember rather than saved state.
    var expanded by remember { mutableStateOf(false) }

    SettingsGroupLabel("Account")
    SettingsCard {
        // The subtitle is null when logged in, so the row shows only its title; tapping anywhere
        // on the row flips expanded.
        SettingsRow(
            icon = Icons.Rounded.AccountCircle,
            tint = Color(0xFFF7ECC8),
            title = "Account",
            subtitle = if (accountStore.loggedIn) null
            else "Log in",
            onClick = { expanded = !expanded },
            trailing = {
                Icon(
                    imageVector = if (expanded) Icons.Rounded.KeyboardArrowUp
                    else Icons.Rounded.KeyboardArrowDown,
                    contentDescription = if (expanded) "Hide account" else "Show account",
                    tint = magentaGrey,
                )
            },
        )
        // loggedIn is read on every composition, so once it changes the open card swaps between
        // the two bodies without being collapsed.
        if (expanded) {
            if (accountStore.loggedIn) AccountLoggedIn(accountStore)
            else AccountLoggedOut(accountStore)
        }
    }
}

@Composable
private fun AccountLoggedIn(accountStore: AccountStore) {
    Column(
        modifier = Modifier.padding(16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Text(
            text = "NPM ${accountStore.npm}",
            color = magentaInk,
            fontSize = 16.sp,
            fontWeight = FontWeight.SemiBold,
        )
        Spacer(Modifier.height(4.dp))
        // Order decides what is shown: an in-progress sync hides any error, and an error hides the
        // last-sync time. For example, syncing true with statusError set shows "Syncing…".
        val status = when {
            accountStore.syncing -> "Syncing…"
            // The !! is needed because the property is read again here rather than smart-cast from
            // the null check.
            accountStore.statusError != null -> accountStore.statusError!!
            // lastSyncedAt is treated as epoch milliseconds for Date; zero or negative means there
            // is no sync time yet.
            accountStore.lastSyncedAt > 0L -> {
                // Locale.ENGLISH keeps month abbreviations English on any device, and the time is
                // formatted in the device's default time zone on a 24-hour clock.
                val fmt = SimpleDateFormat("d MMM HH:mm", Locale.ENGLISH)
                "Last synced ${fmt.format(Date(accountStore.lastSyncedAt))}"
            }
            else -> "Not synced yet"
        }
        Text(text = status, color = magentaGrey, fontSize = 14.sp)
        Spacer(Modifier.height(12.dp))
        Row(verticalAlignment = Alignment.CenterVertically) {
            // Disabled while a sync runs, so this button cannot start a second one.
            AccountButton(text = "Sync now", enabled = !accountStore.syncing, filled = true) {
                accountStore.syncNow()
            }
            Spacer(Modifier.size(12.dp))
            // Log out stays enabled even during a sync.
            AccountButton(text = "Log out", enabled = true, filled = false) {
                accountStore.logout()
            }
            if (accountStore.syncing) {
                Spacer(Modifier.size(12.dp))
                CircularProgressIndicator(modifier = Modifier.size(20.dp))
            }
        }
    }
}

@Composable
private fun AccountLoggedOut(accountStore: AccountStore) {
    // The form fields are remembered only while this body is composed, so collapsing the card or
    // logging in clears them.
    var npm by remember { mutableStateOf("") }
    var password by remember { mutableStateOf("") }
    var passwordVisible by remember { mutableStateOf(false) }
    var error by remember { mutableStateOf<String?>(null) }
    // npm can hold only digits, so isNotBlank here works the same as a non-empty check.
    val canSubmit = !accountStore.busy && npm.isNotBlank() && password.isNotEmpty()

    Column(
        modifier = Modifier.padding(16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Text(
            text = "Log in with your NPM to save and sync your data.",
            color = magentaGrey,
            fontSize = 14.sp,
        )
        Spacer(Modifier.height(12.dp))

        // Non-digit input is dropped, so pasting "12 34-5" stores "12345"; isDigit also accepts
        // non-ASCII Unicode digits.
        OutlinedTextField(
            value = npm,
            onValueChange = { input -> npm = input.filter { it.isDigit() } },
            modifier = Modifier.fillMaxWidth(),
            label = { Text("NPM") },
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
            singleLine = true,
        )
        Spacer(Modifier.height(8.dp))
        // The password is kept exactly as typed, with no trimming.
        OutlinedTextField(
            value = password,
            onValueChange = { password = it },
            modifier = Modifier.fillMaxWidth(),
            label = { Text("Password") },
            trailingIcon = {
                IconButton(onClick = { passwordVisible = !passwordVisible }) {
                    // The eye icon and its description follow passwordVisible, which also switches
                    // the masking transformation below.
                    Icon(
                        painter = painterResource(
                            if (passwordVisible) R.drawable.ic_eye_open else R.drawable.ic_eye_closed,
                        ),
                        contentDescription = if (passwordVisible) "Hide password" else "Show password",
                        tint = magentaGrey,
                    )
                }
            },
            visualTransformation = if (passwordVisible) VisualTransformation.None
            else PasswordVisualTransformation(),
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Password),
            singleLine = true,
        )
        Spacer(Modifier.height(6.dp))
        Text(
            text = "Password: 10–12 characters with uppercase, lowercase, a number and a symbol (# . - _ @).",
            color = magentaGrey,
            fontSize = 13.sp,
        )

        // The message line and its spacer appear only when error is non-null.
        error?.let {
            Spacer(Modifier.height(8.dp))
            Text(text = it, color = magentaInk, fontSize = 14.sp)
        }

        Spacer(Modifier.height(12.dp))
        Row(verticalAlignment = Alignment.CenterVertically) {
            AccountButton(
                text = "Log in",
                enabled = canSubmit,
                filled = true,
            ) {
                // Clearing first stops an old message from staying on screen; the store reports a
                // new one through the callback. Login sends credentials without checking
                // accountPasswordValid.
                error = null
                accountStore.login(npm, password) { error = it }
            }
            Spacer(Modifier.size(12.dp))
            // Register uses the same enable condition as canSubmit, written out again.
            AccountButton(
                text = "Register",
                enabled = !accountStore.busy && npm.isNotBlank() && password.isNotEmpty(),
                filled = false,
            ) {
                // Only registration checks the password rule on the device; a failing password
                // shows the message and register is never called.
                if (!accountPasswordValid(password)) {
                    error = "Password must be 10–12 characters with uppercase, lowercase, a number and a symbol (# . - _ @)."
                } else {
                    error = null
                    accountStore.register(npm, password) { error = it }
                }
            }
            // The spinner follows accountStore.busy, the same flag that disables both buttons.
            if (accountStore.busy) {
                Spacer(Modifier.size(12.dp))
                CircularProgressIndicator(modifier = Modifier.size(20.dp))
            }
        }
    }
}

/**
 * AccountButton draws a filled or tinted pill whose clicks are ignored when enabled is false; it
 * keeps the same look whether enabled or not.
 */
@Composable
private fun AccountButton(
    text: String,
    enabled: Boolean,
    filled: Boolean,
    onClick: () -> Unit,
) {
    // clip comes before background so the fill is rounded, and a 999.dp radius makes the ends
    // fully round at this height. With indication set to null there is no ripple. Padding comes
    // after clickable, so the whole padded area responds to taps.
    Box(
        modifier = Modifier
            .clip(RoundedCornerShape(999.dp))
            .background(if (filled) magentaInk else magentaGrey.copy(alpha = 0.15f))
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
                enabled = enabled,
                onClick = onClick,
            )
            .padding(horizontal = 20.dp, vertical = 10.dp),
    ) {
        // The text colour follows filled, contrasting with the dark fill or with the light grey
        // tint.
        Text(
            text = text,
            color = if (filled) magentaOnInk else magentaInk,
            fontSize = 15.sp,
            fontWeight = FontWeight.SemiBold,
        )
    }
}
