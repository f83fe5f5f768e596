// Stand-in for the app's REST server and for the maps reverse-geocoding API (maps.vnpost.vn
// /api/reverse): the fixed data it serves. Epidemic figures for Vietnam and the world, the warning
// points of the map, the app versions, and a small table of places with coordinates that
// /api/reverse answers from (the nearest place within 100 km). All values are the stand-in's own.
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

final class StandInData {

    /** Epidemic figures: label, total, change, deaths, change, recovered, change, update time. */
    static final Object[][] FIGURES = {
            {"Việt Nam", 270, 2, 0, 0, 219, 3, 1588291200},
            {"Thế giới", 3308231, 82375, 234105, 5231, 1039486, 29517, 1588291200},
    };

    /** Warning points: lat, lng, name, address, location_name, note, patientGroup, verifyDate. */
    static final Object[][] WARNINGS = {
            {21.0313, 105.8516, "Ca bệnh 1", "Phố Hàng Bài, Hoàn Kiếm, Hà Nội", "Hoàn Kiếm", "Đã khử khuẩn khu vực", "F0", "06/03/2020"},
            {21.0362, 105.8342, "Ca bệnh 2", "Phố Trúc Bạch, Ba Đình, Hà Nội", "Ba Đình", "Đã cách ly khu phố", "F0", "07/03/2020"},
            {10.7769, 106.7009, "Ca bệnh 3", "Đường Lê Lợi, Quận 1, TP Hồ Chí Minh", "Quận 1", "Theo dõi người tiếp xúc", "F1", "20/03/2020"},
            {16.0700, 108.2230, "Ca bệnh 4", "Đường Bạch Đằng, Hải Châu, Đà Nẵng", "Hải Châu", "Theo dõi người tiếp xúc", "F1", "25/03/2020"},
    };

    /** Places: lat, lon, street, ward, ward gid, district, district gid, province, province gid. */
    static final Object[][] PLACES = {
            {21.0287, 105.8500, "Hàng Trống", "Phường Hàng Trống", "00070", "Quận Hoàn Kiếm", "002", "Hà Nội", "01"},
            {21.0320, 105.8400, "Điện Biên Phủ", "Phường Điện Biên", "00016", "Quận Ba Đình", "001", "Hà Nội", "01"},
            {21.0285, 105.8355, "Quốc Tử Giám", "Phường Văn Miếu", "00208", "Quận Đống Đa", "006", "Hà Nội", "01"},
            {21.0360, 105.7900, "Xuân Thủy", "Phường Dịch Vọng", "00160", "Quận Cầu Giấy", "005", "Hà Nội", "01"},
            {20.8600, 106.6830, "Hoàng Văn Thụ", "Phường Minh Khai", "11329", "Quận Hồng Bàng", "303", "Hải Phòng", "31"},
            {16.4670, 107.5960, "Lê Lợi", "Phường Phú Hội", "19777", "Thành phố Huế", "474", "Thừa Thiên Huế", "46"},
            {16.0700, 108.2230, "Bạch Đằng", "Phường Hải Châu 1", "20227", "Quận Hải Châu", "492", "Đà Nẵng", "48"},
            {12.2400, 109.1960, "Trần Phú", "Phường Lộc Thọ", "22366", "Thành phố Nha Trang", "568", "Khánh Hòa", "56"},
            {10.7769, 106.7009, "Lê Lợi", "Phường Bến Nghé", "26740", "Quận 1", "760", "Hồ Chí Minh", "79"},
            {10.7800, 106.6900, "Võ Văn Tần", "Phường 6", "27139", "Quận 3", "770", "Hồ Chí Minh", "79"},
            {10.0340, 105.7880, "Hai Bà Trưng", "Phường Tân An", "31153", "Quận Ninh Kiều", "916", "Cần Thơ", "92"},
    };

    /** The hotline /user/trogiupkhancap answers with. */
    static final String HOTLINE = "19009095";

    static JsonObject figures(String label) {
        Object[] f = FIGURES[label.contains("Thế giới") || label.toLowerCase().contains("world") ? 1 : 0];
        String[] keys = {"province_name", "nhiembenh_total", "nhiembenh_change", "tuvong_total", "tuvong_change",
                "binhphuc_total", "binhphuc_change", "thoigiancapnhat"};
        JsonObject o = new JsonObject();
        o.addProperty("id", f == FIGURES[0] ? 1 : 2);
        o.addProperty(keys[0], (String) f[0]);
        for (int i = 1; i < keys.length; i++) o.addProperty(keys[i], (Integer) f[i]);
        return o;
    }

    static JsonArray warnings() {
        String[] keys = {"lat", "lng", "name", "address", "location_name", "note", "patientGroup", "verifyDate"};
        JsonArray a = new JsonArray();
        for (Object[] w : WARNINGS) {
            JsonObject o = new JsonObject();
            o.addProperty(keys[0], (Double) w[0]);
            o.addProperty(keys[1], (Double) w[1]);
            for (int i = 2; i < keys.length; i++) o.addProperty(keys[i], (String) w[i]);
            a.add(o);
        }
        return a;
    }

    /** The reverse-geocoding reply: the nearest place within 100 km of the point, else no feature. */
    static JsonObject reverse(double lat, double lon) {
        Object[] best = null;
        double bestKm = 100;
        for (Object[] p : PLACES) {
            double km = km(lat, lon, (Double) p[0], (Double) p[1]);
            if (km < bestKm) { bestKm = km; best = p; }
        }
        JsonArray features = new JsonArray();
        if (best != null) {
            JsonObject pr = new JsonObject();
            pr.addProperty("id", "standin:" + best[4]);
            pr.addProperty("layer", "address");
            pr.addProperty("name", (String) best[2]);
            pr.addProperty("street", (String) best[2]);
            pr.addProperty("locality", (String) best[3]);
            pr.addProperty("locality_gid", "vnpost:locality:" + best[4]);
            pr.addProperty("county", (String) best[5]);
            pr.addProperty("county_gid", "vnpost:county:" + best[6]);
            pr.addProperty("region", (String) best[7]);
            pr.addProperty("region_gid", "vnpost:region:" + best[8]);
            pr.addProperty("country", "Vietnam");
            pr.addProperty("distance", Math.round(bestKm * 1000) / 1000.0);
            pr.addProperty("confidence", Math.round((1 - bestKm / 100) * 100) / 100.0);
            pr.addProperty("accuracy", "centroid");
            pr.addProperty("label", best[2] + ", " + best[3] + ", " + best[5] + ", " + best[7]);
            JsonObject geometry = new JsonObject();
            geometry.addProperty("type", "Point");
            geometry.add("coordinates", point((Double) best[1], (Double) best[0]));
            JsonObject f = new JsonObject();
            f.addProperty("type", "Feature");
            f.add("geometry", geometry);
            f.add("properties", pr);
            features.add(f);
        }
        JsonObject data = new JsonObject();
        data.addProperty("Type", "FeatureCollection");
        data.addProperty("License", "stand-in data");
        JsonArray bbox = point(lon, lat);
        bbox.addAll(point(lon, lat));
        data.add("bbox", bbox);
        data.add("features", features);
        JsonObject o = new JsonObject();
        o.addProperty("code", "OK");
        o.add("data", data);
        return o;
    }

    static JsonArray point(double lon, double lat) {
        JsonArray a = new JsonArray();
        a.add(lon);
        a.add(lat);
        return a;
    }

    /** Great-circle distance in km. */
    static double km(double lat1, double lon1, double lat2, double lon2) {
        double dLat = Math.toRadians(lat2 - lat1), dLon = Math.toRadians(lon2 - lon1);
        double h = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLon / 2), 2);
        return 6371 * 2 * Math.asin(Math.sqrt(h));
    }
}
