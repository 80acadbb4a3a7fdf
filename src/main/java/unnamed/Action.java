package unnamed;

/** Another name the files gave the no-argument function Task (invoke() or run()). */
public interface Action extends Task {
}
