package unnamed;

import androidx.appcompat.widget.Toolbar;

/** A page's view part that has a toolbar and widgets to set up once its views exist. */
public interface ToolbarDelegate {
    Toolbar getToolbar();

    void initWidget();
}
