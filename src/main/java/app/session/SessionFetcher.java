package app.session;

import functions.SuspendFunction2;
import coroutines.Continuation;

import java.util.Map;

/** Fetches session settings and reports the result to one of two callbacks. */
public interface SessionFetcher {
  /**
   * A suspending call whose result goes to onSuccess or onFailure.
   */
  Object fetch(Map config, SuspendFunction2 onSuccess, SuspendFunction2 onFailure, Continuation continuation);
}
