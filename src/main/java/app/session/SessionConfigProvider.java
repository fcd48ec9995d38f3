/*
 * Contract for a source of session settings: three getters with boxed results, so each can be
 * null, plus a fetch that takes a Continuation. The default fetch in DefaultImpls does nothing and
 * returns Unit.INSTANCE at once.
 */
package app.session;

import time.Duration;
import stdlib.Unit;
import coroutines.Continuation;

public interface SessionConfigProvider {
  Boolean getSessionEnabled();
  Duration getSessionRestartTimeout();
  Double getSessionSamplingRate();
  Object fetchSessionConfigs(Continuation continuation);

  abstract class DefaultImpls {
    public static Object fetchSessionConfigs(SessionConfigProvider $receiver, Continuation continuation) {
      return Unit.INSTANCE;
    }
  }
}
