package unnamed;

/** What CourierBoard.loadCourierBoard hands the loaded courier board to (OzetActivity's ActivityCallback). */
public abstract class BoardListener {
}
