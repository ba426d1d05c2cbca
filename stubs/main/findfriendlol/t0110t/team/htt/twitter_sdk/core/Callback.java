// Stand-in for the Twitter client SDK's callback: a retrofit2.Callback that splits answers into
// success(Result) for 2xx and failure(TwitterException) for everything else.
package findfriendlol.t0110t.team.htt.twitter_sdk.core;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Answers with a 2xx code go to success, other codes and network errors to failure.
 */
public abstract class Callback<T> implements retrofit2.Callback<T> {

    public abstract void success(Result<T> result);

    public abstract void failure(TwitterException exception);

    @Override
    public final void onResponse(Call<T> call, Response<T> response) {
        if (response.isSuccessful()) {
            success(new Result<>(response.body(), response));
        } else {
            failure(new TwitterException("HTTP " + response.code() + " " + response.message()));
        }
    }

    @Override
    public final void onFailure(Call<T> call, Throwable t) {
        failure(new TwitterException("Request failure", t));
    }
}
