package http;

/** Where a call connects to, and how: hands on to okhttp's {@link okhttp3.Address}. */
public final class Address {
    public final okhttp3.Address address;

    public Address(okhttp3.Address address) {
        this.address = address;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof Address && address.equals(((Address) other).address);
    }

    @Override
    public int hashCode() {
        return address.hashCode();
    }

    @Override
    public String toString() {
        return address.toString();
    }
}
