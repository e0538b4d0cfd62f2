package unnamed;

/** The reply to saving the profile photo wall: the five photo addresses as they now stand. */
public class PhotosResponse {
    public Photos photos;

    public Photos getPhotos() {
        return photos;
    }

    public static class Photos {
        public String photo1;
        public String photo2;
        public String photo3;
        public String photo4;
        public String photo5;

        public String getPhoto1() {
            return photo1;
        }

        public String getPhoto2() {
            return photo2;
        }

        public String getPhoto3() {
            return photo3;
        }

        public String getPhoto4() {
            return photo4;
        }

        public String getPhoto5() {
            return photo5;
        }
    }
}
