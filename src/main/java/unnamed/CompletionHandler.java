package unnamed;

/** What a machine-record import (Locales.importBatch, CartLoader kind 7) reports to when it ends. */
public final class CompletionHandler {
}
