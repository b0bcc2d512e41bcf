/*
 * Shows a splash screen. The name holder slides in from the bottom while the app name and logo
 * fade in over one second. When the shared fade ends, it opens MainActivity with a slide
 * transition and finishes itself, so Back does not return here.
 */
package com.evvelix.wealthapp

import android.content.Intent
import android.os.Bundle
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView

class LauncherActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_launcher)

        val linearNameHolder = findViewById<LinearLayout>(R.id.linearNameHolder)
        linearNameHolder.startAnimation(
            AnimationUtils.loadAnimation(
                this,
                R.anim.anim_in_from_bottom
            )
        )

        // One Animation instance drives both the text and the image, so its single listener gets
        // one end callback and the navigation happens once, after 1000 ms.
        val fadeInAnim = AnimationUtils.loadAnimation(this, android.R.anim.fade_in)
        fadeInAnim.duration = 1000

        findViewById<AppCompatTextView>(R.id.txtWAAppName).startAnimation(fadeInAnim)
        findViewById<AppCompatImageView>(R.id.imgWALogo).startAnimation(fadeInAnim)

        // The listener is attached after startAnimation, which only schedules the animation;
        // onAnimationEnd runs later, once drawing completes it.
        fadeInAnim.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation?) {

            }

            override fun onAnimationEnd(animation: Animation?) {
                startActivity(Intent(this@LauncherActivity, MainActivity::class.java))
                // This has to follow startActivity directly so the slide pair applies to this
                // switch and not the default transition.
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
                finish()
            }

            override fun onAnimationRepeat(animation: Animation?) {
            }
        })
    }
}
