package nl.zalnovik.polyisland.resources;

public final class R {

    public static final class drawable {
        public static final int ic_notif = 2131034133;

        private drawable() { }
    }

    public static final class color {
        public static final int colorAccent = 2130903040;

        private color() { }
    }

    private R() { }
}
