/** A no-argument step (Task) under the readable name DismissAction's file gave it. */
package unnamed;

public interface ProgressHandler extends Task {
}
