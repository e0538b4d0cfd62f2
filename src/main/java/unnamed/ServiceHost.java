package unnamed;

/** Something that holds a component, which holds the logger messages go to. */
public interface ServiceHost {
    Component getComponent();

    interface Component {
        Logger getLogger();
    }

    interface Logger {
        void log(String message);
    }
}
