/*
 * An Android screen that inflates its layout in onCreate. Its other methods are unrelated helpers
 * with no shared state: they print a greeting, throw a wrapped exception, or return a new Date
 * holding the moment of the call.
 */
package com.fenleto.jcmsht.qqotpb1;

import android.app.Activity;
import android.os.Bundle;

import com.fenleto.jcmsht.R;

import java.util.Date;

public class Nqjnha0Activity extends Activity {

    public static void printHello(String[] args) {
        System.out.println("Hello");
    }

    /**
     * Always ends by throwing a RuntimeException whose cause is the checked Exception with message
     * Failed.
     */
    public void raiseFailure() {
        try {
            throw new Exception("Failed");
        } catch (Exception ex) {
            throw new RuntimeException(ex);
        }
    }

    public Date currentDate() {
        return new Date();
    }

    /**
     * Returns a new Date on each call, so a caller can change its copy without touching any other
     * result.
     */
    public Date createDate() {
        return new Date();
    }

    public Date nowDate() {
        return new Date();
    }

    public Date stampDate() {
        return new Date();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.jcm_com_fenleto_jcmsht_qqotpb1_activity_nqjnha0);
    }

    public void spinLoop() {
        for (int i = 0; i < 10; i++) {
        }
    }

    public void pauseLoop() {
        for (int i = 0; i < 10; i++) {
        }
    }

    public void idleLoop() {
        for (int i = 0; i < 10; i++) {
        }
    }

    public void waitLoop() {
        for (int i = 0; i < 10; i++) {
        }
    }
}
