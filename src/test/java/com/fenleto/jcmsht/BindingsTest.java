package com.fenleto.jcmsht;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.LayoutInflater;
import android.view.ContextThemeWrapper;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Every view binding in app.ui.binding inflates its own layout and finds each view it binds. */
@RunWith(RobolectricTestRunner.class)
public class BindingsTest {
    @Test
    public void everyBindingBindsItsLayout() throws Exception {
        LayoutInflater inflater = LayoutInflater.from(
                new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme));
        // A relative path, so the tests must run from the module directory. listFiles gives null
        // if the directory is not found there.
        File[] files = new File("src/main/java/app/ui/binding").listFiles();
        assertNotNull(files);
        List<String> failures = new ArrayList<>();
        int bound = 0;
        for (File file : files) {
            // Every file there must be named after its class; any other file makes Class.forName
            // throw.
            String name = file.getName().replace(".java", "");
            Class<?> type = Class.forName("app.ui.binding." + name);
            try {
                // With no parent and attach false, each layout is inflated on its own.
                ViewBinding binding = (ViewBinding) type
                        .getMethod("inflate", LayoutInflater.class, ViewGroup.class, boolean.class)
                        .invoke(null, inflater, null, false);
                assertNotNull(binding.getRoot());
                bound++;
            } catch (InvocationTargetException e) {
                failures.add(name + ": " + e.getCause());
            }
        }
        assertEquals("bindings that failed: " + failures, 0, failures.size());
        // Keeps the test from passing when few or no bindings were found.
        assertTrue(bound > 150);
    }
}
