/* Stand-in backend: the start-up endpoints (advert, cities, share list, app structure, course information). */
package backend;

final class ApiStart {
    private ApiStart() {
    }

    static void register(Backend b) {
    }
}
