// Stand-in for androidx navigation-ui (not served here), written from the app's callers.
package androidx.navigation.ui;

import androidx.customview.widget.Openable;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * Stand-in for navigation-ui's AppBarConfiguration (the artifact is not served): the top-level
 * destinations, which show the drawer instead of an Up arrow, and the drawer itself.
 */
public final class AppBarConfiguration {
    private final Set<Integer> topLevelDestinations;
    private final Openable openableLayout;

    private AppBarConfiguration(Set<Integer> topLevelDestinations, Openable openableLayout) {
        this.topLevelDestinations = topLevelDestinations;
        this.openableLayout = openableLayout;
    }

    public Set<Integer> getTopLevelDestinations() {
        return topLevelDestinations;
    }

    public Openable getOpenableLayout() {
        return openableLayout;
    }

    public static final class Builder {
        private final Set<Integer> topLevelDestinations = new HashSet<>();
        private Openable openableLayout;

        public Builder(int... topLevelDestinationIds) {
            for (int id : topLevelDestinationIds) {
                topLevelDestinations.add(id);
            }
        }

        public Builder setOpenableLayout(Openable openableLayout) {
            this.openableLayout = openableLayout;
            return this;
        }

        public AppBarConfiguration build() {
            return new AppBarConfiguration(Collections.unmodifiableSet(topLevelDestinations), openableLayout);
        }
    }
}
