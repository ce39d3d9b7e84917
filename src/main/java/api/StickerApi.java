package api;

import com.dravinor.sticker.model.Anime;
import com.dravinor.sticker.model.StickerPack;

import java.util.List;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

/**
 * The sticker API: the anime categories, a page of packs of a category, and any file by its URL.
 */
public interface StickerApi {

    @GET("animes")
    Call<List<Anime>> getAnimes();

    /** A page of packs; category is "all" or an anime id, the first page is 0. */
    @GET("packs")
    Call<List<StickerPack>> getPacks(@Query("category") String category, @Query("page") int page);

    /**
     * Streaming hands over the body unread, so a large file is not held in memory; the url may be
     * absolute or relative to the base URL.
     */
    @Streaming
    @GET
    Call<ResponseBody> downloadFile(@Url String url);
}
