/** The performance card host as the card builder names it; the same thing as PerformanceContext, which holds the fields. */
package unnamed;

public class PerformanceHost extends PerformanceContext {
}
