package gartatro.com.base.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.qx.qx_android.Backend;
import com.qx.qx_android.http.NET;

import java.util.concurrent.atomic.AtomicReference;

import gartatro.com.base.net.exception.ResultErrorException;
import io.reactivex.Observable;
import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The error rule that BaseObserver rests on, through NET and ApiManager against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ApiManagerTest {

    @Rule
    public final Backend backend = new Backend();

    private static RequestBody json(String json) {
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
    }

    /** Runs the call through the program's scheduler and returns what reached the main thread. */
    private static <T> Object await(Observable<T> call) throws Exception {
        AtomicReference<Object> result = new AtomicReference<>();
        call.compose(ApiManager.<T>getObservableScheduler()).subscribe(result::set, result::set);
        Backend.waitFor(() -> result.get() != null);
        assertNotNull(result.get());
        return result.get();
    }

    /** A server that cannot be reached gives the network code that BaseObserver turns into the logged-out state. */
    @Test
    public void unreachableServerGivesNetworkError() throws Exception {
        RequestBody body = json("{\"token\":\"t\"}");
        backend.server.stop();
        Object failure = await(NET.getApi().getUser(body));
        assertTrue(failure instanceof ResultErrorException);
        assertEquals(ApiManager.ERROR_NETWORK, ((ResultErrorException) failure).code);
    }
}
