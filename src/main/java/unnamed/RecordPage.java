package unnamed;

import java.util.List;

/** One page of DelayedRecord2 rows, as the record list request answers it. */
public class RecordPage {
    public List<DelayedRecord2> records;
}
