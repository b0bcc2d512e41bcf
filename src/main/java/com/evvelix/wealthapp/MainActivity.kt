/*
 * Checks at startup whether a fixed external package is installed, then labels the proceed button
 * to either open it or install it. The result is captured once, so the button keeps that behaviour
 * until the activity is recreated. Two text views act as contact links: the phone number opens the
 * dialer and the address opens an email chooser.
 */
package com.evvelix.wealthapp

import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.app.ShareCompat

class MainActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)

        val packageName = "com.cashrich.cashrich"

        // Computed once in onCreate, so installing or removing the package while this screen stays
        // open changes neither the label nor the click action.
        val isPackageInstalled = isPackageInstalled(packageName, packageManager)

        findViewById<AppCompatButton>(R.id.btnProceed).text = if (isPackageInstalled) {
            "Go to CashRich"
        } else {
            "Install CashRich"
        }

        findViewById<AppCompatButton>(R.id.btnProceed).setOnClickListener {

            if (isPackageInstalled) {
                // This is null if the package has no launchable activity; the click then does
                // nothing and this screen stays open.
                val intent: Intent? = packageManager.getLaunchIntentForPackage(packageName)
                if (intent != null) {
                    startActivity(intent)
                    // Finishing only after a successful launch means Back from the other app skips
                    // this screen.
                    finish()
                }
            } else {
                // The market: URI resolves only if a store app handles it; otherwise the exception
                // is swallowed and the click has no effect.
                try {
                    startActivity(
                        Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse("market://details?id=$packageName")
                        )
                    )
                } catch (e: ActivityNotFoundException) {
                }

            }
        }

        findViewById<AppCompatTextView>(R.id.txtCall).setOnClickListener {
            val intent = Intent()
            intent.apply {
                action = Intent.ACTION_DIAL
                // Dashes are stripped, so text like 12-34 becomes tel:1234. ACTION_DIAL only
                // prefills the dialer and does not place the call.
                data =
                    Uri.parse("tel:" + findViewById<AppCompatTextView>(R.id.txtCall).text.toString().replace("-", ""))
            }
            startActivity(intent)
        }

        findViewById<AppCompatTextView>(R.id.txtEmail).setOnClickListener {
            // The address is read from the view's text at click time, and the rfc822 type steers
            // the chooser toward email apps.
            ShareCompat.IntentBuilder.from(this)
                .setType("message/rfc822")
                .addEmailTo(findViewById<AppCompatTextView>(R.id.txtEmail).text.toString())
                .setSubject("Message from WealthApp")
                .setText("")
                .setChooserTitle("Send Email via")
                .startChooser()
        }

    }

    private fun isPackageInstalled(
        packageName: String,
        packageManager: PackageManager
    ): Boolean {
        return try {
            // Flags 0 asks for no extra details, since only existence matters; a missing package
            // surfaces as NameNotFoundException.
            packageManager.getPackageInfo(packageName, 0)
            true
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }
    }
}
