/*
 * Collects the class file names of the databinding package from the test class path. For each
 * BindingImpl it derives the layout name, inflates that layout under the app theme and builds the
 * binding on it through its DataBindingComponent and View constructor. Any throw is recorded
 * against the layout rather than stopping the loop, so one run reports every broken layout.
 * Bindings with data-bound includes are skipped.
 */
package com.mingle.twine.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.content.Context;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.mingle.VenezuelaCupid.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.net.URL;
import java.util.Arrays;
import java.util.Collections;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

@RunWith(RobolectricTestRunner.class)
public class BindingLayoutsTest {

    // Every *BindingImpl in the build maps the views of its layout: the tags and ids it expects are
    // there, of the types it casts them to.
    @Test
    public void everyBindingImplMapsItsLayout() throws Exception {
        // The app theme is applied so layouts that use theme attributes can inflate.
        Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
        Set<String> files = new TreeSet<>();
        // The resource lookup can return several directories for the package; the TreeSet merges
        // their file names, drops duplicates and sorts them.
        for (URL url : Collections.list(getClass().getClassLoader().getResources("com/mingle/twine/databinding"))) {
            files.addAll(Arrays.asList(new File(url.toURI()).list()));
        }
        List<String> failures = new ArrayList<>();
        int checked = 0;
        for (String file : files) {
            if (!file.endsWith("BindingImpl.class")) {
                continue;
            }
            String name = file.substring(0, file.length() - "BindingImpl.class".length());
            // An underscore goes before each uppercase letter except the first, then the name is
            // lowercased: ActivityMain becomes Activity_Main, then activity_main.
            String layout = name.replaceAll("(?<!^)([A-Z])", "_$1").toLowerCase();
            // getIdentifier returns 0 when no layout has that name, and inflating id 0 then
            // throws, so the layout is listed as a failure.
            int id = context.getResources().getIdentifier(layout, "layout", context.getPackageName());
            Class<?> impl = Class.forName("com.mingle.twine.databinding." + name + "BindingImpl");
            if (hasDataBoundIncludes(impl)) {
                continue;
            }
            try {
                View root = LayoutInflater.from(context).inflate(id, new FrameLayout(context), false);
                // null is passed as the DataBindingComponent.
                ViewDataBinding binding = (ViewDataBinding) impl.getConstructor(DataBindingComponent.class, View.class).newInstance(null, root);
                assertSame(root, binding.getRoot());
                checked++;
            } catch (Throwable e) {
                // Reflection wraps a constructor's exception in InvocationTargetException, so the
                // cause is reported when there is one.
                Throwable cause = e.getCause() != null ? e.getCause() : e;
                failures.add(layout + ": " + cause);
            }
        }
        // The failures are joined one per line into the message, which shows only when the list is
        // not empty.
        assertEquals(String.join("\n", failures), 0, failures.size());
        System.out.println("bindings checked: " + checked);
    }

    // A data-bound include is bound through the app's DataBinderMapperImpl, which is not in the build yet.
    private static boolean hasDataBoundIncludes(Class<?> impl) throws IllegalAccessException {
        for (Field field : impl.getDeclaredFields()) {
            // The field is matched by its type's name; a static IncludedLayouts field that holds a
            // value marks a binding with includes.
            if (Modifier.isStatic(field.getModifiers()) && field.getType().getName().equals("androidx.databinding.ViewDataBinding$IncludedLayouts")) {
                // setAccessible is needed to read the field's value.
                field.setAccessible(true);
                if (field.get(null) != null) {
                    return true;
                }
            }
        }
        return false;
    }
}
