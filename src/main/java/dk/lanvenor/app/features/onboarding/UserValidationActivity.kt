package dk.lanvenor.app.features.onboarding

import android.os.Bundle
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView

import dk.lanvenor.app.features.BaseActivity
import dk.rejsekort.rejsebillet.R

/**
 * Shows a confirmation screen with a message that the starting intent passes in, and uses the
 * inherited fade for both entering and leaving. The done button, if the layout has one, closes the
 * screen through the transition, so the exit fade plays.
 */
class UserValidationActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_user_validated)

        window.enterTransition = fadeTransition
        window.exitTransition = fadeTransition

        val messageTv = findViewById<TextView>(R.id.messageTv)
        val successCheckLl = findViewById<LinearLayout>(R.id.successCheckLl)

        // A missing "message" extra returns null, which leaves the text empty.
        messageTv.text = intent.getStringExtra("message")
        // Copies the message so screen readers announce it on the success check layout.
        successCheckLl.contentDescription = messageTv.text

        findViewById<Button?>(R.id.doneBtn)?.setOnClickListener {
            supportFinishAfterTransition()
        }
    }
}
