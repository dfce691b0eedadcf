package welsara;

class Placeholder {
}
