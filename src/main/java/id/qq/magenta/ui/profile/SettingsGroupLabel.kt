package id.qq.magenta.ui.profile

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import id.qq.magenta.ui.theme.magentaGrey

/** Small grey label that introduces a group of settings rows. */
@Composable
fun SettingsGroupLabel(text: String) = Text(
    text = text,
    modifier = Modifier
        .fillMaxWidth()
        .padding(start = 4.dp, top = 20.dp, bottom = 8.dp),
    color = magentaGrey,
    fontSize = 12.sp,
    fontWeight = FontWeight.SemiBold,
)
