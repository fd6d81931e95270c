/*
 * Shows an exit confirmation screen with two buttons. Yes ends this screen and the activities
 * under it in its task. No starts MainActivity and closes this screen, so it does not stay on the
 * back stack.
 */
package com.bravevan.pigzart.magiceffect.photolab.welcome;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.bravevan.pigzart.magiceffect.photolab.MainActivity;
import com.bravevan.pigzart.magiceffect.photolab.R;

/**
 * Exit screen: asks whether to leave. Yes closes it together with the app's other screens; no
 * opens MainActivity again.
 */
public class Exit_Activity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.exit_activity);
        findViewById(R.id.btn_yes).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // finishAffinity finishes this activity and every activity below it in the current
                // task that shares its affinity, not only this screen.
                finishAffinity();
            }
        });
        findViewById(R.id.btn_no).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // MainActivity is started before finish, so the user lands on it rather than on
                // whatever was below the exit screen.
                startActivity(new Intent(Exit_Activity.this, MainActivity.class));
                finish();
            }
        });
    }
}
