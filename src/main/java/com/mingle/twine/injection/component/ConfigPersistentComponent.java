/*
 * Component scoped @ConfigPersistent that creates the ActivityComponent and FragmentComponent
 * children, each from the module passed in.
 */
package com.mingle.twine.injection.component;

import com.mingle.twine.injection.ConfigPersistent;
import com.mingle.twine.injection.module.ActivityModule;
import com.mingle.twine.injection.module.FragmentModule;

import dagger.Component;

@ConfigPersistent
@Component
public interface ConfigPersistentComponent {

    ActivityComponent activityComponent(ActivityModule activityModule);
    FragmentComponent fragmentComponent(FragmentModule fragmentModule);

}
