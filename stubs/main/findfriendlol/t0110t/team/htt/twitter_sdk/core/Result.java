// Stand-in for the Twitter client SDK's result: the parsed body of a 2xx answer and the answer.
package findfriendlol.t0110t.team.htt.twitter_sdk.core;

import retrofit2.Response;

/**
 * What a Callback gets on success.
 */
public class Result<T> {

    public final T data;
    public final Response response;

    public Result(T data, Response response) {
        this.data = data;
        this.response = response;
    }
}
