/*
 * Robolectric tests that drive LauncherActivity and MainActivity and check which intents their
 * views start. MainActivity is built from the intent the launcher itself fires, so every main()
 * call also runs the launcher first. tap() clicks a view and reads the next intent from the
 * activity's shadow, which yields null when the click started nothing. Package-manager state is
 * set before main() runs, since the button text checked right after setup differs between tests.
 */
package com.evvelix.wealthapp

import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageInfo
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric.buildActivity
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment.getApplication
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AppTest {
    private val cashRich = "com.cashrich.cashrich"

    private fun launcher() = buildActivity(LauncherActivity::class.java).setup().get()

    /**
     * The launcher's started intent is passed straight in, so MainActivity sees the same extras
     * and data the splash screen sent.
     */
    private fun main() = buildActivity(MainActivity::class.java, shadowOf(launcher()).nextStartedActivity).setup().get()

    private fun tap(main: MainActivity, id: Int): Intent? {
        main.findViewById<TextView>(id).performClick()
        // nextStartedActivity removes the intent it returns, so each tap sees only intents started
        // by that click.
        return shadowOf(main).nextStartedActivity
    }

    @Test
    fun splashShowsNameThenSlidesToMain() {
        val launcher = launcher()
        assertEquals("WealthApp", launcher.findViewById<TextView>(R.id.txtWAAppName).text)
        // Each shadow query reads the single navigation the splash screen performed, along with
        // its slide animations.
        assertEquals(MainActivity::class.java.name, shadowOf(launcher).nextStartedActivity.component!!.className)
        assertEquals(R.anim.slide_in_right, shadowOf(launcher).pendingTransitionEnterAnimationResourceId)
        assertEquals(R.anim.slide_out_left, shadowOf(launcher).pendingTransitionExitAnimationResourceId)
        assertTrue(launcher.isFinishing)
    }

    @Test
    fun proceedOpensStoreWhenNotInstalled() {
        val main = main()
        assertEquals("Install CashRich", main.findViewById<TextView>(R.id.btnProceed).text)
        assertEquals("market://details?id=$cashRich", tap(main, R.id.btnProceed)!!.dataString)
        // With activity checks on, startActivity fails for intents no installed activity resolves;
        // no store is registered, so the same click must start nothing.
        shadowOf(getApplication()).checkActivities(true)
        assertNull(tap(main, R.id.btnProceed))
    }

    @Test
    fun proceedLaunchesInstalledAppOnlyWithLaunchEntry() {
        val pm = shadowOf(getApplication().packageManager)
        pm.installPackage(PackageInfo().apply { packageName = cashRich })
        val main = main()
        assertEquals("Go to CashRich", main.findViewById<TextView>(R.id.btnProceed).text)
        // Installed but with no launcher entry, the click starts nothing and leaves MainActivity
        // open.
        assertNull(tap(main, R.id.btnProceed))
        assertFalse(main.isFinishing)
        // Registering an activity with a MAIN/LAUNCHER filter gives the package an entry point,
        // after which the click targets that package and finishes MainActivity.
        val entry = ComponentName(cashRich, "$cashRich.Main")
        pm.addActivityIfNotPresent(entry)
        pm.addIntentFilterForActivity(entry, IntentFilter(Intent.ACTION_MAIN).apply { addCategory(Intent.CATEGORY_LAUNCHER) })
        assertEquals(cashRich, tap(main, R.id.btnProceed)!!.`package`)
        assertTrue(main.isFinishing)
    }

    @Test
    fun callDialsShownNumberWithoutDashes() {
        val dial = tap(main(), R.id.txtCall)!!
        assertEquals(Intent.ACTION_DIAL, dial.action)
        // The number here has no dashes, matching what the test name says about the shown number.
        assertEquals("tel:5555550100", dial.dataString)
    }

    @Test
    fun emailOpensChooserForShownAddress() {
        val chooser = tap(main(), R.id.txtEmail)!!
        assertEquals("Send Email via", chooser.getStringExtra(Intent.EXTRA_TITLE))
        // The chooser wraps the real send intent in EXTRA_INTENT, so its type and extras are read
        // from there.
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("message/rfc822", send.type)
        assertEquals("contact@example.com", send.getStringArrayExtra(Intent.EXTRA_EMAIL)!![0])
        assertEquals("Message from WealthApp", send.getStringExtra(Intent.EXTRA_SUBJECT))
    }
}
