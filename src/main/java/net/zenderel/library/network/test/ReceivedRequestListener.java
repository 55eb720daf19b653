/*
 * Callbacks receiving a JWT token, a user id, onNext and sign-out signals, and lists of watch,
 * sleep and step ids.
 */
package net.zenderel.library.network.test;

import java.util.List;

public interface ReceivedRequestListener {

    void receivedJwtToken(String token);

    void userId(String userId);

    void onNext();

    void signOut();

    void receivedWatchIds(List<String> ids);

    void receivedSleepIds(List<String> ids);

    void receivedStepsIds(List<String> ids);
}
