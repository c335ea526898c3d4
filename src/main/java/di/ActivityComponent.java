package di;

/**
 * The activity-level component: MainActivity has no injected fields, so initialize() is its whole
 * injection step.
 */
public interface ActivityComponent extends dagger.hilt.android.components.ActivityComponent {
    /**
     * BaseActivity.onCreate calls this before super.onCreate.
     */
    void initialize();
}
