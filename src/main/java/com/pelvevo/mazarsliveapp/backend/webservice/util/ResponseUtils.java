package com.pelvevo.mazarsliveapp.backend.webservice.util;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.pelvevo.mazarsliveapp.backend.preference.PelvevoPreferences;
import com.pelvevo.mazarsliveapp.backend.webservice.error.WebServiceError;

import io.reactivex.Single;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.security.NoSuchAlgorithmException;

import mobility.insign.library.toolkit.utils.EncoderUtils;

import retrofit2.Response;

@SuppressWarnings("unused")
public class ResponseUtils {

    private final static String HEADER_CORRELATION_ID = "x-correlation-id";

    /**
     * Par défaut on considère que la réponse n'est pas cachée.
     */
    public static Single<Result<Void>> handleVoidResponse(Response<Void> response) {

        if (response.isSuccessful()) {
            // Void responses never consult the hash cache, so cached is always false here.
            return Single.just(new Result<>(response.body(), false, response.code()));
        }
        return handleFailure(response);
    }

    /**
     * Soit :
     * - Première connexion et aucun donnée locale n'est enregistré
     * -> La réponse sera systématiquement enregistré dans les preferences.
     * <p>
     * - S'il y a une réponse en cache et que le hash est différent
     * -> La réponse est enregistrée et renvoyée.
     * <p>
     * - S'il y a une réponse en cache avec le même hash
     * -> La réponse est considérée comme cachée et n'est pas renvoyée.
     */
    public static <T> Single<Result<T>> handleResponse(Response<T> response) {
        // Defaults to sync-consumer mode, so a body whose hash matches the stored one comes back
        // null and flagged as cached.
        return handleResponse(response, true);
    }

    /**
     * Param isSyncConsumer : indique si l'élément provient d'une api utilisé spécifiquement pour la synchronisation.
     * Si false, la réponse est toujours renvoyée.
     */
    public static <T> Single<Result<T>> handleResponse(Response<T> response, boolean isSyncConsumer) {
        if (response.isSuccessful()) {

            // The cache key joins the full request URL and the stored user email, so each user
            // keeps one hash per URL, e.g. request.response_<url>_<email>.
            String url = response.raw().request().url().toString();
            String email = PelvevoPreferences.getString("user.email");
            String remoteResponse = PelvevoPreferences.getString(String.format("request.response_%s_%s", url, email));
            T body = null;

            //Cache empty => Save
            if (remoteResponse == null) {
                // Only the SHA-1 of the body's Gson JSON is stored, never the body itself.
                String localResponse = hashJson(response);
                PelvevoPreferences.putString(String.format("request.response_%s_%s", url, email), localResponse);
                body = response.body();
            } else {
                String localResponse = hashJson(response);

                //Local response != Remote response or not a sync consumer => Save and return
                if (!remoteResponse.equals(localResponse) || !isSyncConsumer) {
                    PelvevoPreferences.putString(String.format("request.response_%s_%s", url, email), localResponse);
                    body = response.body();
                }
            }

            // cached is derived from body being null, so a successful response whose own body is
            // null is also reported as cached.
            return Single.just(new Result<>(body, body == null, response.code()));
        }

        return handleFailure(response);
    }

    public static <T> Single<T> handleFailure(Response<?> response) {
        WebServiceError webServiceError = null;
        String errorMessage;

        if (response == null || response.errorBody() == null) {
            errorMessage = "Error " + response.code() + " : " + response.message();
        } else {
            try {
                String errorResponse = response.errorBody().string();
                Gson gson = new GsonBuilder().create();
                webServiceError = WebServiceError.find(errorResponse);
                if (webServiceError != null) {
                    errorMessage = webServiceError.message;
                } else {
                    errorMessage = "Error " + response.code() + " : " + response.message();
                }
            } catch (IOException e) {
                // A failure while reading the error body is emitted as that IOException itself.
                return handleFailure(e);
            }
        }

        // The emitted exception's message is the error key when one was found, otherwise the bare
        // HTTP status as text, e.g. "404".
        if (webServiceError == null) {
            return Single.error(new Exception(String.valueOf(response.code())));
        } else {
            return Single.error(new Exception(webServiceError.key));
        }
    }

    public static <T> Single<T> handleFailure(Throwable t) {
        return Single.error(t);
    }

    public static <T> Single<T> handleFailure(String error) {
        return Single.error(new Exception(error));
    }

    /**
     * Returns null when hashing fails; a null hash never equals a stored string, so the caller
     * then saves it and returns the body.
     */
    private static String hashJson(Response response) {
        //Hash response
        Gson gson = new Gson();
        String json = gson.toJson(response.body());
        try {
            return EncoderUtils.hash(json, EncoderUtils.Hash.SHA1);
        } catch (NoSuchAlgorithmException | UnsupportedEncodingException ignored) {
        }

        return null;
    }
}
