package com.mingle.twine;

public final class R {
  public static final class anim {
  }

  public static final class animator {
  }

  public static final class array {
  }

  public static final class attr {
  }

  public static final class bool {
  }

  public static final class color {
  }

  public static final class dimen {
  }

  public static final class drawable {
  }

  public static final class id {
  }

  public static final class layout {
  }

  public static final class menu {
  }

  public static final class mipmap {
  }

  public static final class plurals {
  }

  public static final class raw {
  }

  public static final class string {
  }

  public static final class style {
  }

  public static final class styleable {
    public static final int[] attrIdsFirst = {
      0x7f040153, 0x7f040154, 0x7f040181, 0x7f040188, 0x7f0403b7
    };

    public static final int[] attrIdsSecond = {
      0x7f04042e, 0x7f0404c9, 0x7f04057c
    };

    public static final int[] attrIdsThird = {
      0x7f0401ef, 0x7f0401f0, 0x7f0401f1, 0x7f0401f2, 0x7f0401f3, 0x7f0401f4, 0x7f0401f5, 0x7f0401f6,
      0x7f0401f7, 0x7f0401f8, 0x7f0401f9, 0x7f0401fa, 0x7f0401fb, 0x7f0401fc, 0x7f0401fd, 0x7f0401fe
    };

    public static final int[] attrIdsFourth = {
      0x7f040153, 0x7f040154, 0x7f04017e, 0x7f04017f, 0x7f040180, 0x7f040229, 0x7f0403b7
    };

    public static final int[] attrIdsFifth = {
      0x7f040071
    };

    public static final int[] attrIdsSixth = {
      0x7f040417
    };

    public static final int[] attrIdsSeventh = {
      0x7f0400b3, 0x7f040530, 0x7f040682
    };

    public static final int[] attrIdsEighth = {
      0x7f040513, 0x7f040514, 0x7f040515, 0x7f040516, 0x7f040517, 0x7f040518, 0x7f040519, 0x7f04051a,
      0x7f04051b, 0x7f04051c, 0x7f04051d, 0x7f04051e
    };
  }

  public static final class transition {
  }

  public static final class xml {
  }
}
