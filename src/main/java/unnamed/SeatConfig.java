package unnamed;

/**
 * The counter of one seat in the room's counter mode: the seat (index), the count shown
 * (description), its kind (2 active, 3 host), its status and the badge (name) it shows.
 */
public class SeatConfig {
    public int index;
    public String description;
    public int kind;
    public int status;
    public String name;
}
